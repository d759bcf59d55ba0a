/*
 * Wraps a list of service entries, each holding discount prices as one string, a service name, two
 * class numbers and a description URL.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.List;

public class ReMassServiceInfoBean {

    public List<ReMassServiceInfo> infos;

    public static class ReMassServiceInfo implements Serializable {
        public String discountPrices;
        public String serviceName;
        public Integer serviceClass;
        public Integer doctorTeamServiceClass;
        public String descUrl;
    }


}
