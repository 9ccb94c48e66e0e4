/*
 * Holder whose public value field, initially null, holds an ASMMO_Vault.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Vault
{
    public ASMMO_Vault value = null;
}
