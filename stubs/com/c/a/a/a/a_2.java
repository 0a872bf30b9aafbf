// Stand-in for the analytics SDK's unnamed helper object that the start screens create; it does nothing.
package com.c.a.a.a;

public class a_2 {
}
