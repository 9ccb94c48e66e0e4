/*
 * Holder whose public value field, initially null, holds an ASMMO_DataBase.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_DataBase
{
    public ASMMO_DataBase value = null;
}
