/*
 * Holder whose public value field, initially null, holds an ASMMO_MediaLocation.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_MediaLocation
{
    public ASMMO_MediaLocation value = null;
}
