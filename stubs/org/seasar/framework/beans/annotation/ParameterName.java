// Stand-in for Seasar2's ParameterName, which no registry here serves.
package org.seasar.framework.beans.annotation;

public @interface ParameterName {

    String value();
}
