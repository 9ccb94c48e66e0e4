/*
 * Vector subclass adding nothing; it only gives these lists their own type.
 */
package cai.arcserve.backend.device;

public class ASMS_Changer_List extends java.util.Vector {
public ASMS_Changer_List() 
{
}
}
