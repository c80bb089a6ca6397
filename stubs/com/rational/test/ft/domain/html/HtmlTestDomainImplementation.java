// Stand-in for the testing tool's HTML test domain; written from FtInfo's calls alone.
package com.rational.test.ft.domain.html;

public class HtmlTestDomainImplementation
{
   private final String implementationName;

   public HtmlTestDomainImplementation(String implementationName)
   {
      this.implementationName = implementationName;
   }

   public String getImplementationName()
   {
      return implementationName;
   }
}
