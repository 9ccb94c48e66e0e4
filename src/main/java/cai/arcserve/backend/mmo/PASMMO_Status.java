/*
 * Holder whose public value field, initially null, holds an ASMMO_Status.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Status
{
    public ASMMO_Status value = null;
}
