/*
 * Holder whose public value field, initially null, holds an ASMMO_LWRotation.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWRotation
{
    public ASMMO_LWRotation value = null;
}
