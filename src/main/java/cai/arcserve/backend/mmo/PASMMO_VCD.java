/*
 * Holder whose public value field, initially null, holds an ASMMO_VCD.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_VCD
{
    public ASMMO_VCD value = null;
}
