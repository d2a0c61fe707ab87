// Stand-in for the maker's com.tang.project library: a generic callback type (only held as a field by its callers).
package com.tang.project.listener;

public interface ICommonListener {
}
