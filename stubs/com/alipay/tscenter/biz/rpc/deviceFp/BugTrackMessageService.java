/**
 * Stand-in for the risk server's log upload API (an outside library): it takes a packed
 * log and answers JSON. Answered in the process by the mrpc LocalGateway.
 */
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String packedLog);
}
