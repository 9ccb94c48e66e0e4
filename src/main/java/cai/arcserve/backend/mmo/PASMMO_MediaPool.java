/*
 * Holder whose public value field, initially null, holds an ASMMO_MediaPool.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_MediaPool
{
    public ASMMO_MediaPool value = null;
}
