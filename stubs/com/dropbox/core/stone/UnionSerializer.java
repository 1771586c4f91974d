// Stand-in for the outside SDK's Stone union serializer (members the callers use only).
package com.dropbox.core.stone;

public abstract class UnionSerializer<T> extends CompositeSerializer<T> {
}
