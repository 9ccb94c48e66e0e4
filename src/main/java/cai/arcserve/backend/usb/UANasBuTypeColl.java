/*
 * A plain Vector subclass that adds no behaviour; its elements are handled with the inherited
 * Vector methods.
 */
package cai.arcserve.backend.usb;

import java.util.Vector;

public class UANasBuTypeColl extends Vector{

}
