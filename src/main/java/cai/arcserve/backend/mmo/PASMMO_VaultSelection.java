/*
 * Holder whose public value field, initially null, holds an ASMMO_VaultSelection.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_VaultSelection
{
    public ASMMO_VaultSelection value = null;
}
