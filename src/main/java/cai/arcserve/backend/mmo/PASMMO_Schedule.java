/*
 * Holder whose public value field, initially null, holds an ASMMO_Schedule.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Schedule
{
    public ASMMO_Schedule value = null;
}
