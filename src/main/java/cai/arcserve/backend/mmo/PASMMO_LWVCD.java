/*
 * Holder whose public value field, initially null, holds an ASMMO_LWVCD.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWVCD
{
    public ASMMO_LWVCD value = null;
}
