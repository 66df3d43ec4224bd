/*
 * Stand-in for the live SDK's host parameters (debug flag, partner, secret, channel, e-commerce
 * host id, token hook, client key), made by its builder and handed to TTLiveService.initLive.
 */
package com.bytedance.android.liveplugin.api;

import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth;

public interface ILiveHostContextParam {

    class Builder {
        private boolean debug;
        private String partner;
        private String partnerSecret;
        private String channel;
        private String ecHostAppId;
        private IHostTokenInjectionAuth injectionAuth;
        private String clientKey;

        public Builder setIsDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPartner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder setPartnerSecret(String partnerSecret) {
            this.partnerSecret = partnerSecret;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setECHostAppId(String ecHostAppId) {
            this.ecHostAppId = ecHostAppId;
            return this;
        }

        public Builder setInjectionAuth(IHostTokenInjectionAuth injectionAuth) {
            this.injectionAuth = injectionAuth;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public ILiveHostContextParam build() {
            return new ILiveHostContextParam() {
                @Override
                public String toString() {
                    return "ILiveHostContextParam{debug=" + debug + ", partner=" + partner
                            + ", channel=" + channel + ", ecHostAppId=" + ecHostAppId
                            + ", tokenInjection=" + (injectionAuth != null) + ", clientKey=" + clientKey
                            + ", secret set=" + (partnerSecret != null) + "}";
                }
            };
        }
    }
}
