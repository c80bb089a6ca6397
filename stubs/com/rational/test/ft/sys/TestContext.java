// Stand-in for the testing tool's test context; written from FtInfo's calls alone.
package com.rational.test.ft.sys;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TestContext
{
   /** A test-context reference that a process registered, with the domains that it supports. */
   public static class Reference
   {
      private final List<String> domains;

      public Reference(String... domains)
      {
         this.domains = Arrays.asList(domains);
      }
   }

   private static TestContext runningTestContext = null;

   private static final Map<Integer, Reference> tcRefs = new HashMap<>();

   private final Vector<Object> domainImplementations;

   public TestContext(Object... domainImplementations)
   {
      this.domainImplementations = new Vector<>(Arrays.asList(domainImplementations));
   }

   public static TestContext getRunningTestContext()
   {
      return runningTestContext;
   }

   public static void setRunningTestContext(TestContext context)
   {
      runningTestContext = context;
   }

   public Enumeration getDomainImplementations()
   {
      return domainImplementations.elements();
   }

   public static Integer getParentProcessIdAsInteger()
   {
      return ProcessHandle.current().parent().map(parent -> (int)parent.pid()).orElse(null);
   }

   public static void setTcRef(Integer pid, Reference tcRef)
   {
      tcRefs.put(pid, tcRef);
   }

   public static Reference getTcRefMatchingPid(Integer pid)
   {
      return tcRefs.get(pid);
   }

   public static Boolean isDomainSupported(Reference tcRef, String domain)
   {
      return tcRef.domains.contains(domain);
   }
}
