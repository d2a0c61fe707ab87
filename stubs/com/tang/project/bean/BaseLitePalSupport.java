// Stand-in for the maker's base model: a LitePal model that can travel in an Intent.
package com.tang.project.bean;

import org.litepal.LitePalSupport;

import java.io.Serializable;

public class BaseLitePalSupport extends LitePalSupport implements Serializable {
    private static final long serialVersionUID = 1L;
}
