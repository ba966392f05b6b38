// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit.Subunits): the secondary units.
package me.jessyan.autosize.unit;

public enum Subunits {
    MM
}
