/*
 * Holder whose public value field, initially null, holds an ASMMO_LWVault.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWVault
{
    public ASMMO_LWVault value = null;
}
