/*
 * Holder whose public value field, initially null, holds an ASMMO_LWMediaPool.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWMediaPool
{
    public ASMMO_LWMediaPool value = null;
}
