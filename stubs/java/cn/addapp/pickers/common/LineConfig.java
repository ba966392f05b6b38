// Stand-in for the addapp pickers library (cn.addapp.pickers), not served by any registry:
// the divider-line settings of a wheel: colour and thickness kept as given (the alpha is not used).
package cn.addapp.pickers.common;

public class LineConfig {
    private int color;
    private float thick;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
    }

    public void setThick(float thick) {
        this.thick = thick;
    }

    public int getColor() {
        return color;
    }

    public float getThick() {
        return thick;
    }
}
