// Stand-in for the testing tool's reflection helper; written from FtInfo's calls alone.
package com.rational.test.ft.bootstrap;

public class BootstrapReflection
{
   public static Object invokeStaticMethod(String name, Class cls) throws Exception
   {
      return invokeStaticMethod(name, cls, new Object[0], new Class[0]);
   }

   public static Object invokeStaticMethod(String name, Class cls, Object[] args, Class[] argTypes)
      throws Exception
   {
      return cls.getMethod(name, argTypes).invoke(null, args);
   }

   public static Object invokeMethod(String name, Object target) throws Exception
   {
      return target.getClass().getMethod(name).invoke(target);
   }

   /** Compares class names up the object's class chain, so classes from any loader match. */
   public static boolean isInstanceOf(Object obj, String className)
   {
      for (Class cls = obj.getClass(); cls != null; cls = cls.getSuperclass())
      {
         if (cls.getName().equals(className))
         {
            return true;
         }
      }
      return false;
   }
}
