/*
 * Holder whose public value field, initially null, holds an ASMMO_Obj.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Obj
{
    public ASMMO_Obj value = null;
}
