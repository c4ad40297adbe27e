// Stand-in for S2Flex2's RemotingService marker, which no registry here serves.
package org.seasar.flex2.rpc.remoting.service.annotation;

public @interface RemotingService {
}
