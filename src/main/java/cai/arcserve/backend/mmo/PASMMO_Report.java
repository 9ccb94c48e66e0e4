/*
 * Holder whose public value field, initially null, holds an ASMMO_Report.
 */
package cai.arcserve.backend.mmo;

public class PASMMO_Report
{
    public ASMMO_Report value = null;
}
