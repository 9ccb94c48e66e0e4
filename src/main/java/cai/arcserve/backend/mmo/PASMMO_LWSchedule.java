/*
 * Holder whose public value field, initially null, holds an ASMMO_LWSchedule.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWSchedule
{
    public ASMMO_LWSchedule value = null;
}
