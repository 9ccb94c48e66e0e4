/*
 * Holder whose public value field, initially null, holds an ASMMO_LWVaultSelection.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWVaultSelection
{
    public ASMMO_LWVaultSelection value = null;
}
