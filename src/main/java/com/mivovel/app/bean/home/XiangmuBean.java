/*
 * Holds two project lists under returnObj. CareChooseProjects wraps its entries in a
 * JingxuanObject whose content list holds JingxuanList items. GoodProjects holds YouzhiList items
 * directly. Both item types carry the same nine String fields, and YouzhiList adds teamAdvantage.
 * Nothing is validated: each getter returns the stored reference, which stays null until its
 * setter runs.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class XiangmuBean extends BaseBean {

    /**
     * Null until set, so a caller reaching a list must check each level: getReturnObj(), then
     * getCareChooseProjects() and getContent(), or getGoodProjects().
     */
    private DaObject returnObj;

    public DaObject getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(DaObject returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * All nested holders are non-static inner classes, so each instance needs an enclosing
     * instance of the class one level up.
     */
    public class DaObject {

        /**
         * Unlike the other fields, these two start with a capital letter; the setters assign them
         * without this. because the parameter names differ in case.
         */
        private JingxuanObject CareChooseProjects;
        /**
         * Unlike CareChooseProjects, this is a plain list with no wrapper object in between.
         */
        private List<YouzhiList> GoodProjects;

        public JingxuanObject getCareChooseProjects() {
            return CareChooseProjects;
        }

        public void setCareChooseProjects(JingxuanObject careChooseProjects) {
            CareChooseProjects = careChooseProjects;
        }

        public List<YouzhiList> getGoodProjects() {
            return GoodProjects;
        }

        public void setGoodProjects(List<YouzhiList> goodProjects) {
            GoodProjects = goodProjects;
        }

        /**
         * Wraps the list in a single content field; it has no other data.
         */
        public class JingxuanObject {

            private List<JingxuanList> content;

            public List<JingxuanList> getContent() {
                return content;
            }

            public void setContent(List<JingxuanList> content) {
                this.content = content;
            }

            /**
             * Declared separately from YouzhiList, so the two are distinct types even where their
             * fields match, and a list of one cannot be assigned to the other.
             */
            public class JingxuanList {

                private String dataHighLightDefinedDesc;
                private String dataHighlightDesc;
                private String oneIntroduction;
                /**
                 * Kept as text like every other field, so any arithmetic on the amount needs
                 * parsing first.
                 */
                private String projectFinaceAmount;
                private String projectFinaceRoundDesc;
                private String projectId;
                private String projectIndustryDesc;
                private String projectLogo;
                private String projectName;

                public String getProjectId() {
                    return projectId;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public String getOneIntroduction() {
                    return oneIntroduction;
                }

                public void setOneIntroduction(String oneIntroduction) {
                    this.oneIntroduction = oneIntroduction;
                }

                public String getProjectFinaceRoundDesc() {
                    return projectFinaceRoundDesc;
                }

                public void setProjectFinaceRoundDesc(String projectFinaceRoundDesc) {
                    this.projectFinaceRoundDesc = projectFinaceRoundDesc;
                }

                public String getDataHighLightDefinedDesc() {
                    return dataHighLightDefinedDesc;
                }

                public void setDataHighLightDefinedDesc(String dataHighLightDefinedDesc) {
                    this.dataHighLightDefinedDesc = dataHighLightDefinedDesc;
                }

                public String getProjectLogo() {
                    return projectLogo;
                }

                public void setProjectLogo(String projectLogo) {
                    this.projectLogo = projectLogo;
                }

                public String getProjectName() {
                    return projectName;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public String getProjectFinaceAmount() {
                    return projectFinaceAmount;
                }

                public void setProjectFinaceAmount(String projectFinaceAmount) {
                    this.projectFinaceAmount = projectFinaceAmount;
                }

                public String getProjectIndustryDesc() {
                    return projectIndustryDesc;
                }

                public void setProjectIndustryDesc(String projectIndustryDesc) {
                    this.projectIndustryDesc = projectIndustryDesc;
                }

                public String getDataHighlightDesc() {
                    return dataHighlightDesc;
                }

                public void setDataHighlightDesc(String dataHighlightDesc) {
                    this.dataHighlightDesc = dataHighlightDesc;
                }
            }
        }

        /**
         * Holds the same nine fields as JingxuanList plus teamAdvantage.
         */
        public class YouzhiList {

            private String dataHighLightDefinedDesc;
            private String dataHighlightDesc;
            private String oneIntroduction;
            private String projectFinaceAmount;
            private String projectFinaceRoundDesc;
            private String projectId;
            private String projectIndustryDesc;
            private String projectLogo;
            private String projectName;
            /**
             * The only field that JingxuanList lacks.
             */
            private String teamAdvantage;

            public String getTeamAdvantage() {
                return teamAdvantage;
            }

            public void setTeamAdvantage(String teamAdvantage) {
                this.teamAdvantage = teamAdvantage;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProjectIndustryDesc() {
                return projectIndustryDesc;
            }

            public void setProjectIndustryDesc(String projectIndustryDesc) {
                this.projectIndustryDesc = projectIndustryDesc;
            }

            public String getDataHighLightDefinedDesc() {
                return dataHighLightDefinedDesc;
            }

            public void setDataHighLightDefinedDesc(String dataHighLightDefinedDesc) {
                this.dataHighLightDefinedDesc = dataHighLightDefinedDesc;
            }

            public String getProjectLogo() {
                return projectLogo;
            }

            public void setProjectLogo(String projectLogo) {
                this.projectLogo = projectLogo;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }


            public String getOneIntroduction() {
                return oneIntroduction;
            }

            public void setOneIntroduction(String oneIntroduction) {
                this.oneIntroduction = oneIntroduction;
            }

            public String getProjectFinaceAmount() {
                return projectFinaceAmount;
            }

            public void setProjectFinaceAmount(String projectFinaceAmount) {
                this.projectFinaceAmount = projectFinaceAmount;
            }

            public String getProjectFinaceRoundDesc() {
                return projectFinaceRoundDesc;
            }

            public void setProjectFinaceRoundDesc(String projectFinaceRoundDesc) {
                this.projectFinaceRoundDesc = projectFinaceRoundDesc;
            }

            public String getDataHighlightDesc() {
                return dataHighlightDesc;
            }

            public void setDataHighlightDesc(String dataHighlightDesc) {
                this.dataHighlightDesc = dataHighlightDesc;
            }
        }
    }
}
