/*
 * Holder with a public value field, initially null, wrapping a Vector.
 */
package cai.arcserve.backend.mmo;

import java.util.Vector;

public class PASMMO_RotationColl
{
    public Vector value = null;
}
