// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit.UnitsManager): takes which units are adapted; no adaptation here.
package me.jessyan.autosize.unit;

public class UnitsManager {

    public UnitsManager setSupportDP(boolean supportDP) {
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits subunits) {
        return this;
    }
}
