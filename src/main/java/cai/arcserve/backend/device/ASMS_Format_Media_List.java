/*
 * Vector subclass with no additions; it serves only as a type.
 */
package cai.arcserve.backend.device;

public class ASMS_Format_Media_List extends java.util.Vector {
public ASMS_Format_Media_List() 
{
}
}
