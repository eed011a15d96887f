package com.cyrilio.base_module.base_class;

import java.io.Serializable;

/** Common base of the older screens' beans. */
public class BaseBean implements Serializable {
}
