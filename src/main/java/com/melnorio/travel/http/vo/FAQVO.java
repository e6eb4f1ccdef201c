/*
 * Holds a list of FAQ entries, each a String id and question text; no answer text is carried here.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class FAQVO {
    private List<FAQVO.FaqsBean> faqs;

    public List<FAQVO.FaqsBean> getFaqs() {
        return faqs;
    }

    public static class FaqsBean {
        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
