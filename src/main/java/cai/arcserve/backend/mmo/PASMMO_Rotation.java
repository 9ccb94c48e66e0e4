/*
 * Holder whose public value field, initially null, holds an ASMMO_Rotation.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Rotation
{
    public ASMMO_Rotation value = null;
}
