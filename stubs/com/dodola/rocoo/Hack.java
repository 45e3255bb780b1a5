// Stand-in for com.dodola.rocoo.Hack of the RocooFix hot-fix library, which no registry serves.
// The library injects references to it into every class; only Hack.class is used, so it is empty.
package com.dodola.rocoo;

public class Hack {
}
