/*
 * Holder whose public value field, initially null, holds an ASMMO_LWSlot.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWSlot
{
    public ASMMO_LWSlot value = null;
}
