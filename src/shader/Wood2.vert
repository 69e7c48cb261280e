#version 120
// Wood2: Holzecken und Rahmen des Tisches.
// Die Maserung wird im Fragmentshader aus der Modellposition berechnet.

uniform float Scale;
uniform vec3 LightPos;
uniform float LightIntensity;

varying vec3 ModellPosition;
varying float Helligkeit;

void main()
{
    vec3 position = vec3(gl_ModelViewMatrix * gl_Vertex);
    vec3 n = normalize(gl_NormalMatrix * gl_Normal);
    float diffus = abs(dot(normalize(LightPos - position), n));

    Helligkeit = 1.0 - LightIntensity + LightIntensity * diffus;
    ModellPosition = gl_Vertex.xyz * Scale;
    gl_Position = ftransform();
}
