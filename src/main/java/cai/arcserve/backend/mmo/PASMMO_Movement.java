/*
 * Holder whose public value field, initially null, holds an ASMMO_Movement.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Movement
{
    public ASMMO_Movement value = null;
}
