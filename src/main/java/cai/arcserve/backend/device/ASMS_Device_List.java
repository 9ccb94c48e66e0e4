/*
 * Adds no members to Vector; it only supplies a separate type.
 */
package cai.arcserve.backend.device;

public class ASMS_Device_List extends java.util.Vector {
public ASMS_Device_List() 
{
}
}
