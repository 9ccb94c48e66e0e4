/*
 * Holder whose public value field, initially null, holds an ASMMO_LWObjects.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_LWObjects
{
    public ASMMO_LWObjects value = null;
}
