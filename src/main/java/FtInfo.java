/*
 * An applet that reports whether the test tool's bootstrap reflection class, its Java test domain
 * and an HTML test domain are present, and which HTML implementation is active. Tool classes are
 * found by name through Bootstrap and BootstrapReflection, not by direct reference.
 * htmlDomainLoaded and getHtmlDomainImplementationName both fill the shared static cache from
 * getHtmlTestDomain, so whichever runs first does the lookup. Failures are swallowed and reported
 * as false, null or "Unknown".
 */
import com.rational.test.ft.bootstrap.Bootstrap;
import com.rational.test.ft.bootstrap.BootstrapReflection;

import java.applet.Applet;
import java.util.Enumeration;

public class FtInfo extends Applet
{
   /**
    * Static, so it is shared by every instance of the applet class; while it stays null, each
    * query repeats the lookup.
    */
   private static Object htmlDomain = null;
   
   /**
    * Nothing is prepared at start; all lookups happen on the first query.
    */
   public void init()
   {
   }
   
   /**
    * Returns the HTML test domain implementation if the running context lists one. If not, or if
    * no context is running, it returns the getTcRefMatchingPid result for the parent process id.
    * Any exception or error gives null.
    */
   private Object getHtmlTestDomain()
   {
      try
      {
         Bootstrap bootstrap = Bootstrap.getBootstrap();
         if (bootstrap == null)
         {
            return null;
         }
 
         Class testContext = bootstrap.loadClass("com.rational.test.ft.sys.TestContext");
         
         if (testContext == null)
         {
            return null;
         }

         Object context = BootstrapReflection.invokeStaticMethod("getRunningTestContext", testContext);
         
         if (context != null)
         {
            // A null enumeration would throw here; the catch below then turns that into a null
            // result.
            Enumeration impls = (Enumeration)BootstrapReflection.invokeMethod("getDomainImplementations", context);
            
            while (impls.hasMoreElements())
            {
               Object obj = impls.nextElement();
               
               // isInstanceOf also accepts subclasses, unlike the exact name test in
               // getHtmlDomainImplementationName.
               if (BootstrapReflection.isInstanceOf(obj, "com.rational.test.ft.domain.html.HtmlTestDomainImplementation"))
               {
                  // Cached here as well as by the callers, which assign the same object again.
                  htmlDomain = obj;
                  return htmlDomain;
               }
            }
            
            // No HTML domain found; fall back to the test context reference matching the parent process
            Integer ppid = (Integer)BootstrapReflection.invokeStaticMethod("getParentProcessIdAsInteger", testContext);
            // The fallback object's class is not HtmlTestDomainImplementation, so
            // getHtmlDomainImplementationName handles it in its Mozilla branch.
            Object tcRef = BootstrapReflection.invokeStaticMethod("getTcRefMatchingPid", testContext,
                    		                                          new Object[]{ppid},
                                                                  new Class[]{Integer.class});
            return tcRef;                                                   
         }
         else
         {
            Integer ppid = (Integer)BootstrapReflection.invokeStaticMethod("getParentProcessIdAsInteger", testContext);
            Object tcRef = BootstrapReflection.invokeStaticMethod("getTcRefMatchingPid", testContext,
                                                                  new Object[]{ppid},
                                                                  new Class[]{Integer.class});
            return tcRef;                                                   
         }
      }
      catch (Exception exc)
      {                                              
      }
      catch (Error error)
      {                                              
      }
      
      // Reached only after a caught exception or error.
      return null;
   }
   
   public boolean bootstrapLoaded()
   {
      try 
      {
         // A missing class makes forName throw ClassNotFoundException, so the catch is what
         // reports false.
         Class bootstrapReflectionClass = Class.forName("com.rational.test.ft.bootstrap.BootstrapReflection");
         
         if (bootstrapReflectionClass == null)
         {
            return false;
         }
      } 
      catch (Exception exc)
      { 
         return false;
      }

      return true;
   }
   
   public boolean javaTestDomainLoaded()
   {
      try
      {
         // Catching Error also covers a NoClassDefFoundError when Bootstrap itself cannot be
         // loaded.
         Object bootstrapDomain = Bootstrap.getBootstrapDomain();
      
         if (bootstrapDomain == null)
         {
            return false;
         }
      }
      catch (Exception exc)
      {
         return false;
      }
      catch (Error error)
      {
         return false;
      }
      
      return true;
   }
   
   public boolean htmlDomainLoaded()
   {
      if (htmlDomain == null)
      {
         htmlDomain = getHtmlTestDomain();
      }
      
      if (htmlDomain != null)
      {
         return true;
      }
      
      return false;
   }
   
   public String getHtmlDomainImplementationName()
   {
      if (htmlDomain == null)
      {
         htmlDomain = getHtmlTestDomain();
      }

      if (htmlDomain != null)
      {
         try
         {
            // An exact class-name match, so a subclass accepted by isInstanceOf, or the fallback
            // reference, goes to the else branch.
            if (htmlDomain.getClass().getName().equals("com.rational.test.ft.domain.html.HtmlTestDomainImplementation"))
            {
               String implName = (String)BootstrapReflection.invokeMethod("getImplementationName", htmlDomain);
      
               if ((implName != null) &&
                   (implName.length() > 0))
               {
                  return implName;
               }
               else
               {
                  return "Unknown";
               }
            }
            else // Mozilla
            {
               // The runtime class of the cached object is the declared parameter type, so
               // isDomainSupported is looked up reflectively with that exact signature.
               Object[] args = new Object[]{htmlDomain, "Html"};
               Class[] argClass = new Class[]{htmlDomain.getClass(), String.class};
               Bootstrap bootstrap = Bootstrap.getBootstrap();
               
               if (bootstrap == null)
               {
                  return "Unknown";
               }
 
               Class testContext = bootstrap.loadClass("com.rational.test.ft.sys.TestContext");
         
               if (testContext == null)
               {
                  return "Unknown";
               }

               // A null result would throw on unboxing below; that is caught and yields "Unknown".
               Boolean returnVal = (Boolean)BootstrapReflection.invokeStaticMethod("isDomainSupported", testContext, args, argClass);
               
               if (returnVal.booleanValue())
               {
                  return "Netscape (Mozilla)";
               }
               else
               {
                  return "Unknown";
               }
            }
         }
         catch (Exception exc)
         {                                              
         }
         catch (Error error)
         {                                              
         }
      }
            
      // Reached when no domain object was found or a reflective call failed.
      return "Unknown";
   }
}
