/*
 * Pairs a direct and an indirect OutcomeSourceBody in public, reassignable fields and prints both
 * in toString.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class OutcomeSource {

    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        // Either body may be null. StringBuilder.append(Object) writes null as the text null,
        // giving for example OSOutcomeSource{directBody=null, indirectBody=null}.
        return new StringBuilder("OSOutcomeSource{directBody=")
                .append(directBody)
                .append(", indirectBody=")
                .append(indirectBody)
                .append('}')
                .toString();
    }
}
