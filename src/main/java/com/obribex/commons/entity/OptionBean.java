/*
 * A selectable option whose argument is its name and whose select flag flips on each click.
 */
package com.obribex.commons.entity;

import com.obribex.commons.listener.ArgsInterface;

import java.io.Serializable;

public class OptionBean implements ArgsInterface, Serializable {

    public Boolean select;

    public Boolean checked;
    public String code;
    public String name;
    public String iconUrl;

    @Override
    public String getArg() {
        return name;
    }

    @Override
    public boolean onClick() {
        // select must be non-null first, since unboxing a null Boolean throws
        // NullPointerException.
        select = !select;
        return select;
    }
}
