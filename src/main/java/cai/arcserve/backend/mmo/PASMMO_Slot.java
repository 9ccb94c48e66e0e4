/*
 * Holder whose public value field, initially null, holds an ASMMO_Slot.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Slot
{
    public ASMMO_Slot value = null;
}
