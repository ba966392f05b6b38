// Stand-in for the addapp pickers library (cn.addapp.pickers), not served by any registry:
// the divider-line settings of a wheel, kept as given.
package cn.addapp.pickers.common;

public class LineConfig {
    private int color;
    private int alpha = 255;
    private float thick;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setThick(float thick) {
        this.thick = thick;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    public float getThick() {
        return thick;
    }
}
