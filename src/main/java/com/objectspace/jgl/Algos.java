/*
 * Generic sequence algorithms over iterator ranges and containers: counting, replacing, finding
 * and removing matches, comparing two containers, hashing and printing. Each is a static method in
 * a small nested class with a private constructor. Range methods take a half-open range from first
 * up to last, work on a clone of first so the caller's iterator stays put, and compare elements
 * with equals. Removing builds on Finding.find.
 */
package com.objectspace.jgl;

import java.util.Enumeration;

///////////////////////////////////////////////////////////////////////////////
final class Algos
{
   private Algos(){}

   //------------------------------------------------------------------------
   static final class Counting
   {
      private Counting(){}

      //-- count
      public static int count(InputIterator first, InputIterator last,
                              Object value)
      {
         InputIterator i = (InputIterator)first.clone();
         int n = 0;
         while ( !i.equals(last) )
         {
            Object d = i.nextElement();
            // The element is the receiver of equals, so a null element in the range throws
            // NullPointerException.
            if ( d.equals(value) )
               n += 1;
         }
         return n;
      }
   }

   //------------------------------------------------------------------------
   static final class Replacing
   {
      private Replacing(){}

      //-- replace
      public static int replace(ForwardIterator first, ForwardIterator last,
                                Object toBeReplaced, Object replaceWith)
      {
         int n = 0;
         ForwardIterator i = (ForwardIterator)first.clone();
         while ( !i.equals(last) )
         {
            if ( i.get().equals(toBeReplaced) )
            {
               // Overwrites the slot in place through the iterator; n counts how many slots
               // changed.
               i.put(replaceWith);
               n += 1;
            }
            i.advance();
         }
         return n;
      }
   }

   //------------------------------------------------------------------------
   static final class Finding
   {
      private Finding(){}

      //-- find
      public static InputIterator find(
         InputIterator first, InputIterator last, Object value)
      {
         InputIterator i = (InputIterator)first.clone();
         while ( !i.equals(last) )
         {
            if ( i.get().equals(value) )
               break;
            i.advance();
         }
         // Equals last when no element matched.
         return i;
      } // find

   } // Finding

   //------------------------------------------------------------------------
   static final class Removing
   {
      private Removing(){}

      //-- remove
      public static ForwardIterator remove(ForwardIterator first,
         ForwardIterator last, Object value)
      {
         // Compacts the range in order, copying later non-matching elements forward over matches.
         // Example [1,2,1,3] removing 1: j stops at index 0, 2 is put there, the second 1 is
         // skipped, 3 goes to index 1, giving [2,3,1,3] with j at index 2 as the new logical end;
         // slots from j to last keep their old values.
         ForwardIterator j = (ForwardIterator)Finding.find(first, last, value);
         // With no match nothing moves and last is returned.
         if ( j.equals(last) )
            return j;
         ForwardIterator i = (ForwardIterator)j.clone();
         i.advance();
         while ( !i.equals(last) )
         {
            if ( !i.get().equals(value) )
            {
               j.put(i.get());
               j.advance();
            }
            i.advance();
         }
         return j;
      }
   }

   //------------------------------------------------------------------------
   static final class Comparing
   {
      private Comparing(){}

      //-- equal
      public static boolean equal(
         Container c1, Container c2)
      {
         // Checking sizes first guarantees i2 has an element for every one read from i1.
         if ( c1.size() != c2.size() )
            return false;

         Enumeration i1 = c1.start();
         Enumeration i2 = c2.start();

         while ( i1.hasMoreElements() )
            if ( !i1.nextElement().equals(i2.nextElement()) )
               return false;
         return true;
      }
   }

   //------------------------------------------------------------------------
   static final class Hashing
   {
      static final int HASH_SIZE = 16;

      private Hashing(){}

      //-- sequence hash
      public static int orderedHash(ForwardIterator i, int step)
      {
         int hash = 0;
         int n = 0;
         int k = 1;
         // long sequences: sample about HASH_SIZE elements spread over the range
         if ( step >= HASH_SIZE )
         {
            // For step 40, k is 2 and the iterator first skips 40 % 16 = 8 elements, then samples
            // positions 8, 10 up to 38, which is 16 elements.
            k = step / HASH_SIZE;
            i.advance(step % HASH_SIZE);
         }

         while ( i.hasMoreElements() )
         {
            Object o = i.get();
            // Dividing by the sample count mod 16 plus one makes the hash depend on order: the
            // first sample counts whole, the second is halved.
            if ( o != null )
               hash ^= o.hashCode()/(n % HASH_SIZE + 1);
            n += 1;
            i.advance(k);
         }
         return hash;
      }

      //-- set hash
      public static int unorderedHash(ForwardIterator i)
      {
         int hash = 0;
         while ( i.hasMoreElements() )
         {
            Object o = i.get();
            // XOR ignores order, so equal elements cancel in pairs; two equal elements hash the
            // same as none.
            if ( o != null )
               hash ^= o.hashCode();
            i.advance();
         }
         return hash;
      }
   }

   //------------------------------------------------------------------------
   static final class Printing
   {
      private Printing(){}

      //-- toString
      public static String toString(Container c, String name)
      {
         StringBuffer sb = new StringBuffer(name);
         sb.append("(");
         Enumeration i = c.start();
         boolean empty = true;
         while ( i.hasMoreElements() )
         {
            if ( empty )
            {
               sb.append(" ");
               empty = false;
            }
            else
               sb.append(", ");
            sb.append(i.nextElement());
         }
         // Gives name() for an empty container and name( a, b ) otherwise.
         if ( empty )
            sb.append(")");
         else
            sb.append(" )");
         return sb.toString();
      }
   }
}
