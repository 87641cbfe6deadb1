package com.zenvovan.model.extra;

import java.io.Serializable;

/**
 * Base of the model classes; Serializable so they can travel in fragment arguments.
 */
public class BaseEntity implements Serializable {
}
