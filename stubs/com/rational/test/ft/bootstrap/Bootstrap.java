// Stand-in for the testing tool's bootstrap, which the tool puts on an enabled browser's class
// path; written from FtInfo's calls alone.
package com.rational.test.ft.bootstrap;

public class Bootstrap
{
   private static final Bootstrap bootstrap = new Bootstrap();

   private static Object bootstrapDomain = null;

   public static Bootstrap getBootstrap()
   {
      return bootstrap;
   }

   /** The Java test domain loaded into this JVM, or null. */
   public static Object getBootstrapDomain()
   {
      return bootstrapDomain;
   }

   public static void setBootstrapDomain(Object domain)
   {
      bootstrapDomain = domain;
   }

   /** The named class, or null where there is none. */
   public Class loadClass(String name)
   {
      try
      {
         return Class.forName(name, true, Bootstrap.class.getClassLoader());
      }
      catch (ClassNotFoundException exc)
      {
         return null;
      }
   }
}
