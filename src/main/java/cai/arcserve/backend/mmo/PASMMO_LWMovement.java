/*
 * Holder whose public value field, initially null, holds an ASMMO_LWMovement.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWMovement
{
    public ASMMO_LWMovement value = null;
}
