/*
 * Client-side proxy for one remote object: every method packs arguments into a Vector and hands it
 * to requestXDR on the inherited session _sc, under a request name that starts with
 * ASMMO_VaultSelection_. The remote object is identified by the inherited objectHandler, which is
 * set either by the two-argument Java constructor or by one of the remote constructor(...) calls.
 * That handle is sent as the first element by destructor, get, set and exists. So the usual order
 * is: get a handle, then call get, set or exists, then destructor. get is the one method that
 * returns data through PInteger and PString holders.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASMMO_VaultSelection extends ASMMO_Obj
{
    /**
     * Binds to a session only; objectHandler stays unset until a remote constructor(...) call
     * stores one.
     */
    public ASMMO_VaultSelection (SessionComm sc)
	{
		super(sc);
    }
	/**
	 * Wraps an object that already has a remote handle, so get, set, exists and destructor can be
	 * used without a remote constructor call.
	 */
	public ASMMO_VaultSelection(SessionComm sc, Integer objectHandler)
	{
        super(sc);
		this.objectHandler = objectHandler;
	}
    /**
     * Sets no session; call setSessionComm before any remote method, because each one goes through
     * _sc.
     */
    public ASMMO_VaultSelection() { ; }
    public void setSessionComm(SessionComm sc) { _sc = sc ; }
    /**
     * Asks the remote side to create an object from param0 and keeps the returned Integer as
     * objectHandler, overwriting any earlier handle. A reply that is not an Integer throws
     * ClassCastException.
     */
    public void constructor(Integer param0) throws Exception
    {
        Vector vec = new Vector( );
        Integer result = null;
        vec.addElement(param0);
        result = (Integer) _sc.requestXDR("ASMMO_VaultSelection_constructor", vec);
        this.objectHandler = result;
    }
    public void constructor(Integer param0,Integer param1) throws Exception
    {
        Vector vec = new Vector( );
        Integer result = null;
        vec.addElement(param0);
        vec.addElement(param1);
        // The __1 suffix gives the two-argument overload its own request name.
        result = (Integer) _sc.requestXDR("ASMMO_VaultSelection_constructor__1", vec);
        this.objectHandler = result;
    }
    public void destructor() throws Exception
    {
        Vector vec = new Vector( );
        Integer result = null;
        vec.addElement(objectHandler);
        // Sends only the handle and ignores the reply; objectHandler keeps its value afterwards.
        _sc.requestXDR("ASMMO_VaultSelection_destructor", vec);
    }
    /**
     * Reads the object's fields into the caller's holders. Every PInteger and PString argument
     * must be non-null, because its value field is assigned from the reply. The plain Integer
     * arguments are inputs only.
     */
    public Integer get(PInteger param0,PInteger param1,PInteger param2,PInteger param3,PString param4,Integer param5,PInteger param6,PInteger param7,PInteger param8,PInteger param9,PInteger param10,PInteger param11,PInteger param12,PInteger param13,PInteger param14,PInteger param15,PInteger param16,PInteger param17,PInteger param18,PInteger param19,PInteger param20,PInteger param21,PInteger param22,PInteger param23,PInteger param24,PInteger param25,PInteger param26,PInteger param27,PInteger param28,PInteger param29,PInteger param30,PInteger param31,PInteger param32,PInteger param33,PInteger param34,PInteger param35,PString param36,Integer param37,PString param38,Integer param39,PString param40,Integer param41,PString param42,Integer param43,PInteger param44,PInteger param45,PInteger param46,PInteger param47,PInteger param48,PInteger param49,PInteger param50,PInteger param51,PInteger param52,PInteger param53) throws Exception
    {
        Vector vec = new Vector( );
        Integer result = null;
        vec.addElement(objectHandler);
        // After the handle, only the plain Integer parameters are sent: param5, param37, param39,
        // param41 and param43.
        vec.addElement(param5);
        vec.addElement(param37);
        vec.addElement(param39);
        vec.addElement(param41);
        vec.addElement(param43);
        Vector ll = (Vector) _sc.requestXDR("ASMMO_VaultSelection_get", vec);
        // Reply indices shift wherever an input was skipped: param6 reads element 5, because
        // param5 has no slot in the reply. A reply shorter than 50 elements, or one holding the
        // wrong type, throws part way through and leaves the holders already written changed.
        param0.value = (Integer)ll.elementAt(0);
        param1.value = (Integer)ll.elementAt(1);
        param2.value = (Integer)ll.elementAt(2);
        param3.value = (Integer)ll.elementAt(3);
        param4.value = (String)ll.elementAt(4);
        param6.value = (Integer)ll.elementAt(5);
        param7.value = (Integer)ll.elementAt(6);
        param8.value = (Integer)ll.elementAt(7);
        param9.value = (Integer)ll.elementAt(8);
        param10.value = (Integer)ll.elementAt(9);
        param11.value = (Integer)ll.elementAt(10);
        param12.value = (Integer)ll.elementAt(11);
        param13.value = (Integer)ll.elementAt(12);
        param14.value = (Integer)ll.elementAt(13);
        param15.value = (Integer)ll.elementAt(14);
        param16.value = (Integer)ll.elementAt(15);
        param17.value = (Integer)ll.elementAt(16);
        param18.value = (Integer)ll.elementAt(17);
        param19.value = (Integer)ll.elementAt(18);
        param20.value = (Integer)ll.elementAt(19);
        param21.value = (Integer)ll.elementAt(20);
        param22.value = (Integer)ll.elementAt(21);
        param23.value = (Integer)ll.elementAt(22);
        param24.value = (Integer)ll.elementAt(23);
        param25.value = (Integer)ll.elementAt(24);
        param26.value = (Integer)ll.elementAt(25);
        param27.value = (Integer)ll.elementAt(26);
        param28.value = (Integer)ll.elementAt(27);
        param29.value = (Integer)ll.elementAt(28);
        param30.value = (Integer)ll.elementAt(29);
        param31.value = (Integer)ll.elementAt(30);
        param32.value = (Integer)ll.elementAt(31);
        param33.value = (Integer)ll.elementAt(32);
        param34.value = (Integer)ll.elementAt(33);
        param35.value = (Integer)ll.elementAt(34);
        // Elements 35 to 38 fill the four PString holders, which alternate with the Integer inputs
        // in the signature.
        param36.value = (String)ll.elementAt(35);
        param38.value = (String)ll.elementAt(36);
        param40.value = (String)ll.elementAt(37);
        param42.value = (String)ll.elementAt(38);
        param44.value = (Integer)ll.elementAt(39);
        param45.value = (Integer)ll.elementAt(40);
        param46.value = (Integer)ll.elementAt(41);
        param47.value = (Integer)ll.elementAt(42);
        param48.value = (Integer)ll.elementAt(43);
        param49.value = (Integer)ll.elementAt(44);
        param50.value = (Integer)ll.elementAt(45);
        param51.value = (Integer)ll.elementAt(46);
        param52.value = (Integer)ll.elementAt(47);
        param53.value = (Integer)ll.elementAt(48);
        // Element 49, the last one, becomes the method's own return value rather than filling a
        // holder.
        result = (Integer)ll.elementAt(49);
        return result;
    }
    /**
     * Sends the handle followed by all 49 arguments in signature order, 50 elements in total, and
     * returns element 0 of the reply vector. Unlike get, it writes nothing back to the caller.
     */
    public Integer set(Integer param0,Integer param1,Integer param2,Integer param3,String param4,Integer param5,Integer param6,Integer param7,Integer param8,Integer param9,Integer param10,Integer param11,Integer param12,Integer param13,Integer param14,Integer param15,Integer param16,Integer param17,Integer param18,Integer param19,Integer param20,Integer param21,Integer param22,Integer param23,Integer param24,Integer param25,Integer param26,Integer param27,Integer param28,Integer param29,Integer param30,Integer param31,Integer param32,Integer param33,Integer param34,String param35,String param36,String param37,String param38,Integer param39,Integer param40,Integer param41,Integer param42,Integer param43,Integer param44,Integer param45,Integer param46,Integer param47,Integer param48) throws Exception
    {
        Vector vec = new Vector( );
        Integer result = null;
        vec.addElement(objectHandler);
        vec.addElement(param0);
        vec.addElement(param1);
        vec.addElement(param2);
        vec.addElement(param3);
        vec.addElement(param4);
        vec.addElement(param5);
        vec.addElement(param6);
        vec.addElement(param7);
        vec.addElement(param8);
        vec.addElement(param9);
        vec.addElement(param10);
        vec.addElement(param11);
        vec.addElement(param12);
        vec.addElement(param13);
        vec.addElement(param14);
        vec.addElement(param15);
        vec.addElement(param16);
        vec.addElement(param17);
        vec.addElement(param18);
        vec.addElement(param19);
        vec.addElement(param20);
        vec.addElement(param21);
        vec.addElement(param22);
        vec.addElement(param23);
        vec.addElement(param24);
        vec.addElement(param25);
        vec.addElement(param26);
        vec.addElement(param27);
        vec.addElement(param28);
        vec.addElement(param29);
        vec.addElement(param30);
        vec.addElement(param31);
        vec.addElement(param32);
        vec.addElement(param33);
        vec.addElement(param34);
        vec.addElement(param35);
        vec.addElement(param36);
        vec.addElement(param37);
        vec.addElement(param38);
        vec.addElement(param39);
        vec.addElement(param40);
        vec.addElement(param41);
        vec.addElement(param42);
        vec.addElement(param43);
        vec.addElement(param44);
        vec.addElement(param45);
        vec.addElement(param46);
        vec.addElement(param47);
        vec.addElement(param48);
        Vector ll = (Vector) _sc.requestXDR("ASMMO_VaultSelection_set", vec);
        result = (Integer)ll.elementAt(0);
        return result;
    }
    /**
     * Sends only the handle and returns element 0 of the reply, cast to Integer.
     */
    public Integer exists() throws Exception
    {
        Vector vec = new Vector( );
        Integer result = null;
        vec.addElement(objectHandler);
        Vector ll = (Vector) _sc.requestXDR("ASMMO_VaultSelection_exists", vec);
        result = (Integer)ll.elementAt(0);
        return result;
    }
}
